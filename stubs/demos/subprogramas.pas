program subprogramas;
var
  total: integer;

procedure sumar(var acumulado: integer; cantidad: integer);
begin
  acumulado := acumulado + cantidad
end;

function doble(n: integer): integer;
begin
  doble := n * 2
end;

begin
  total := 0;
  sumar(total, doble(21));
  if total > 40 then
    total := total - 40
  else
    total := 0
end.
